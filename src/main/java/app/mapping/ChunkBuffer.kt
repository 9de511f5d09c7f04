package app.mapping

/**
 * Moves items between lists in fixed-size batches.
 */
class ChunkBuffer {
    companion object BatchTransfer{
        /**
         * Shared across all callers. A size passed to transferBatch replaces it for later calls.
         */
        var batchSize = 3

        fun transferBatch(batchSizeThing: Int? = batchSize,putIn:MutableList<Any>,takeOut:MutableList<Any>?):Boolean{
            batchSize = batchSizeThing ?: batchSize
            // Strictly greater: a list of exactly batchSize items is moved whole and reported as
            // false.
            if ((takeOut?.size ?: 0) > batchSize){
                val takeThis = takeOut?.take(batchSize) ?: emptyList()
                putIn.addAll(takeThis)
                // Only the moved batch is dropped from the front of the source; later equal items
                // stay.
                if(takeThis.isNotEmpty()){takeOut?.subList(0, takeThis.size)?.clear()}
                return true
            }else{
                // Moves whatever remains and returns false. A null source moves nothing.
                if (takeOut!= null){putIn.addAll(takeOut)}
                takeOut?.clear()
                return false
            }
        }

        /**
         * Copies the first [count] items of [source] into [putIn], leaving [source] as it is; a null
         * source adds nothing.
         */
        fun addItems(count: Int, putIn: MutableList<Any>, source: List<Any>?) {
            source?.let { putIn.addAll(it.take(count)) }
        }
    }
}
