// Stand-in for the QQ SDK's UiError (com.tencent.tauth).
package com.tencent.tauth;

/**
 * Empty here; the SDK's UiError carries errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
