/*
 * Holds a message and a state; a state-only construction leaves the message empty.
 */
package status.model

class StatusMessage(val message: String, val state: String){
    companion object{
        const val SIZE = 8
    }
    constructor(state: String): this("", state)
}
