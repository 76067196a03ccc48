/*
 * Wraps a string as an OkHttp request body sent with the text/xml media type.
 */
package com.elterel.manager.utils;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

public class RequestBodyUtil {

    public static RequestBody getStringBody(String value) {
        return RequestBody.create(MediaType.parse("text/xml"), value);
    }
}
