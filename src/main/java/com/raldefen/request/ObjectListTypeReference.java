/*
 * Fixes the generic type List<Object> for fastjson, so ApiClient.parseList can read an array into
 * untyped elements.
 */
package com.raldefen.request;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

class ObjectListTypeReference extends TypeReference<List<Object>> {
    final ApiClient client;

    ObjectListTypeReference(ApiClient apiClient) {
        this.client = apiClient;
    }
}
