/*
 * Request kinds that RequestTask.run switches on to choose how each response is read.
 */
package com.sollalix.zhuishushenqi.httputils;

public enum HttpRequestMethod {
    GET,
    POST,
    JSON,
    JSON_POST_ERROR,
    DOWN_LOAD,
    HEADJSON,
    UPLOADIMG,
    ADJSON,
    PUT,
    DELETE
}
