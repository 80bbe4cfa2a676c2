// Stand-in for the error-reporting SDK's object queue over a file queue.
package io.sentry.cache.tape

import bridges.ConverterBridge

class c_2(private val queue: g_2, private val converter: ConverterBridge) : d_2 {
    override fun add(element: Any?) = queue.add(converter.toBytes(element))

    override fun asList() = queue.read().map(converter::from)
}
