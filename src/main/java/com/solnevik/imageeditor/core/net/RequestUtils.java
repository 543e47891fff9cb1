/*
 * Builds OkHttp request bodies: JSON bodies from a string, a Map or a JSONObject, and multipart
 * form bodies that attach image files under the field name file.
 */
package com.solnevik.imageeditor.core.net;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class RequestUtils {

    public static RequestBody createRequestBody(String param) {
        return RequestBody.create(MediaType.parse("application/json"), param);
    }

    /**
     * The Map is serialized through org.json's JSONObject, so its entries become JSON members.
     */
    public static RequestBody createRequestBody(Map params) {
        return RequestBody.create(MediaType.parse("application/json"), new JSONObject(params).toString());
    }

    public static RequestBody createRequestBody(JSONObject params) {
        return RequestBody.create(MediaType.parse("application/json"), params.toString());
    }

    public static MultipartBody createMultipartBody(List<String> filePathList) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (String imagePath : filePathList) {
            File file = new File(imagePath);
            String fileName = file.getName();
            // The MIME subtype is the text after the last dot, so photo.jpg gives image/jpg; for a
            // name with no dot, lastIndexOf returns -1 and the whole name is used.
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), file);

            builder.addFormDataPart("file", fileName, requestBody);
        }
        builder.setType(MultipartBody.FORM);
        return builder.build();
    }

    public static MultipartBody.Part createPart(String imagePath) {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        File file = new File(imagePath);
        String fileName = file.getName();
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/" + fileName.substring(fileName.lastIndexOf(".") + 1)), file);
        builder.addFormDataPart("file", fileName, requestBody);
        builder.setType(MultipartBody.FORM);
        // Builds a one-part form only to return its single part.
        return builder.build().part(0);
    }

}
