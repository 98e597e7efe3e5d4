package com.tencent.connect.auth;

/**
 * Stand-in for the QQ SDK's session token. Without QQ no session is opened, so it holds nothing.
 */
public class QQToken {
}
