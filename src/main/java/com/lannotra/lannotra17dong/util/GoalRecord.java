/*
 * Holds one goal row as a date plus nine positional strings. Each field has both a getter and a
 * setter, so every value is written and read back exactly as given.
 */
package com.lannotra.lannotra17dong.util;

/**
 * One match row of a player's goals: the date, then the home and away teams (Chinese, English),
 * the score (home, away), the player's goals and the division (Chinese, English).
 */
public class GoalRecord {
	/**
	 * The date is text, and no format is enforced.
	 */
	private String date;
	/**
	 * field1 to field9 carry no meaning in their names, so the order given above the class is the
	 * only contract. Swapping two setter calls moves data into the wrong column without any error.
	 */
	private String field1;
	private String field2;
	private String field3;
	private String field4;
	private String field5;
	private String field6;
	private String field7;
	private String field8;
	private String field9;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getField1() {
		return field1;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

	public String getField2() {
		return field2;
	}

	public void setField2(String field2) {
		this.field2 = field2;
	}

	public String getField3() {
		return field3;
	}

	public void setField3(String field3) {
		this.field3 = field3;
	}

	public String getField4() {
		return field4;
	}

	public void setField4(String field4) {
		this.field4 = field4;
	}

	public String getField5() {
		return field5;
	}

	public void setField5(String field5) {
		this.field5 = field5;
	}

	public String getField6() {
		return field6;
	}

	public void setField6(String field6) {
		this.field6 = field6;
	}

	public String getField7() {
		return field7;
	}

	public void setField7(String field7) {
		this.field7 = field7;
	}

	public String getField8() {
		return field8;
	}

	public void setField8(String field8) {
		this.field8 = field8;
	}

	public String getField9() {
		return field9;
	}

	public void setField9(String field9) {
		this.field9 = field9;
	}
}
