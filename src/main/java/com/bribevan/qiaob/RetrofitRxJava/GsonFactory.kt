/*
 * Supplies Gson with a factory that, for each requested type, builds a TreeTypeAdapter matching
 * that exact raw type around one shared GsonAdapter.
 */
package com.bribevan.qiaob.RetrofitRxJava

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.internal.bind.TreeTypeAdapter
import com.google.gson.reflect.TypeToken

private class GsonFactory(private val originGson: Gson) : TypeAdapterFactory {

    private val adapter: GsonAdapter = GsonAdapter(originGson)

    override fun <T> create(gson: Gson?, type: TypeToken<T>?): TypeAdapter<T>? {
        // Passes originGson instead of the gson argument, so the adapter and its delegate lookups
        // use the Gson given at construction.
        return TreeTypeAdapter.newFactoryWithMatchRawType(type, adapter).create(originGson, type)
    }
}
