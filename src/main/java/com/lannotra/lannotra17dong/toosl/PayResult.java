package com.lannotra.lannotra17dong.toosl;

/**
 * Alipay's pay result, a string like "resultStatus={9000};memo={...};result={...}". resultStatus
 * "9000" means paid, "8000" still being confirmed, anything else not paid.
 */
public class PayResult {
	public String resultStatus;

	public PayResult(String rawResult) {
		// A null result leaves resultStatus null, as does one without that field.
		if (rawResult == null) {
			return;
		}
		for (String part : rawResult.split(";")) {
			if (part.startsWith("resultStatus=")) {
				// The braces are stripped, so "resultStatus={9000}" gives "9000".
				resultStatus = part.substring("resultStatus=".length()).replace("{", "").replace("}", "");
			}
		}
	}
}
