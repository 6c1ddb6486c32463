package welronor

import flow.ValueCollector

// Reference to the collector's emit, callable as a plain function
val emitReference: suspend ValueCollector<Any?>.(Any?) -> Unit = ValueCollector<Any?>::emit
