/*
 * Fixes the generic type List<String> for fastjson, so ApiClient.parseList can read string arrays
 * directly.
 */
package com.raldefen.request;

import com.alibaba.fastjson.TypeReference;

import java.util.List;

class StringListTypeReference extends TypeReference<List<String>> {
    final ApiClient client;

    StringListTypeReference(ApiClient apiClient) {
        this.client = apiClient;
    }
}
