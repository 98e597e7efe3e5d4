/*
 * Static helpers that produce identifier strings and hex digests. randomUuid and deviceUuid return
 * UUID text. signKey strips a UUID string to 32 characters and runs it through a fixed chain of
 * hashText calls. hashText turns each digest into uppercase hex through bytesToHex.
 */
package com.lannotra.lannotra17dong;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class HashUtil
{
  public static String randomUuid()
  {
    return UUID.randomUUID().toString();
  }

  /**
   * Builds one uppercase UUID from the String hash codes of the device id, the SIM serial and the
   * android_id secure setting. Concatenating with "" turns a null value into the text "null", so a
   * missing value still hashes.
   */
  public static String deviceUuid(Context paramContext)
  {
    TelephonyManager localTelephonyManager = (TelephonyManager)paramContext.getSystemService("phone");

    String str1 = "" + localTelephonyManager.getDeviceId();
    String str2 = "" + localTelephonyManager.getSimSerialNumber();
    String str3 = "" + Settings.Secure.getString(paramContext.getContentResolver(), "android_id");

    return new UUID(str3.hashCode(), (long) str1.hashCode() << 32 | str2.hashCode()).toString().toUpperCase();
  }

  public static String signKey(String paramString)
  {
    // Drops the characters at indexes 8, 13, 18 and 23, which in UUID.toString output are the four
    // hyphens. The input needs at least 24 characters, or substring throws.
    String str = paramString.substring(0, 8) + paramString.substring(9, 13) + paramString.substring(14, 18) + paramString.substring(19, 23) + paramString.substring(24);
    // Each step hashes the previous step's uppercase hex text. MD5 gives 32 hex characters and
    // SHA-256 gives 64, so the result is 64 characters.
    str = hashText(str, "SHA-256");
    str = hashText(str, "MD5");
    str = hashText(str, "MD5");
    str = hashText(str, "MD5");
    str = new StringBuffer(str).reverse().toString();
    str = hashText(str, "MD5");
    str = hashText(str, "SHA-256");
    return str;
  }

  public static String hashText(String paramString1, String paramString2)
  {
    byte[] arrayOfByte = paramString1.getBytes();
    String localObject = null;
    try
    {
      // A null or empty algorithm name falls back to SHA-256. An unknown name returns null.
      if ((paramString2 == null) || (paramString2.equals("")))
        paramString2 = "SHA-256";
      MessageDigest localMessageDigest = MessageDigest.getInstance(paramString2);
      localMessageDigest.update(arrayOfByte);
      localObject = bytesToHex(localMessageDigest.digest());
    }
    catch (NoSuchAlgorithmException localNoSuchAlgorithmException)
    {
    }
    return localObject;
  }

  public static String bytesToHex(byte[] paramArrayOfByte)
  {
    String str1 = "";
    for (int i = 0; i < paramArrayOfByte.length; i++)
    {
      // Masking with 0xFF reads the byte as 0 to 255. A one-digit result is padded: byte 10 gives
      // "a", stored as "0a" and returned as "0A". The output is always twice the input length.
      String str2 = Integer.toHexString(0xFF & paramArrayOfByte[i]);
      if (str2.length() == 1)
        str1 = str1 + "0" + str2;
      else
        str1 = str1 + str2;
    }
    return str1.toUpperCase();
  }
}
