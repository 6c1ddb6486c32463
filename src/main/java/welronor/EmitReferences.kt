package welronor

import kotlinx.coroutines.flow.FlowCollector

// Reference to the collector's emit, callable as a plain function
val emitReference: suspend FlowCollector<Any?>.(Any?) -> Unit = FlowCollector<Any?>::emit
