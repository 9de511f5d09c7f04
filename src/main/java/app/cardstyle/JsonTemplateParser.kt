/*
 * Parses a card style template from a JsonReader stream into a TemplateEntry with a StyleData
 * tree. parseTemplate looks for "templateData", parseTemplateData reads "pt" and "config",
 * parseRoot picks "ctnt", and parseNode builds the node tree by recursing on "child" and reading
 * "cstm" arrays through parseStringMap. The templateId field carries the "pt" value from
 * parseTemplateData back to parseTemplate, so it is instance state shared across these calls.
 * Names are matched ignoring case, and unknown names are skipped.
 */
package app.cardstyle

import android.util.JsonReader
import android.util.JsonToken
import cardmodel.StyleData
import cardmodel.TemplateEntry
import java.io.IOException
import java.util.HashMap

class JsonTemplateParser {

    /**
     * parse root config
     */
    @Throws(IOException::class)
    fun parseRoot(reader: JsonReader): StyleData {
        // If "ctnt" is absent, an empty StyleData is returned; if "ctnt" repeats, the last one
        // wins.
        var styleData = StyleData()
        var tagName: String
        reader.setLenient(true)
        reader.beginObject()
        tagName = ""
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NAME)
                tagName = reader.nextName()
            if ("ctnt".equals(tagName, ignoreCase = true)) {
                styleData = this.parseNode(reader)
            } else
                reader.skipValue()
        }
        reader.endObject()
        return styleData
    }

    /**
     * parse raw template data
     * @param reader json data streamer
     * @param targetViewId  tell application which view use this style
     */
    fun parseTemplate(reader: JsonReader, targetViewId: String): TemplateEntry {
        var data = StyleData()
        var tagName: String

        // Reset here so that an id from an earlier call on this instance is not reused when this
        // template has no "pt".
        templateId = ""
        reader.beginObject()
        tagName = ""
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NAME)
                tagName = reader.nextName()
            if ("templateData".equals(tagName, ignoreCase = true)) {
                // If "templateData" repeats, the last one replaces the earlier data.
                data = parseTemplateData(reader)
            } else
                reader.skipValue()
        }
        reader.endObject()

        // templateId is a field that only parseTemplateData sets, on a "pt" name. If a template
        // has no "pt", the id is empty.
        return TemplateEntry(templateId, targetViewId, data)
    }

    @Throws(IOException::class)
    fun parseNode(reader: JsonReader): StyleData {
        val data = StyleData()
        var tagName: String

        reader.setLenient(true)
        reader.beginObject()
        tagName = ""
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NAME) {
                tagName = reader.nextName()
            }
            when {
                "slt".equals(tagName, ignoreCase = true) -> {
                    reader.peek()
                    // nextString also accepts a number and returns its text; any other token makes
                    // it throw IllegalStateException.
                    val vm = reader.nextString()
                    data.setSlt(vm)
                }
                "lt".equals(tagName, ignoreCase = true) -> {
                    reader.peek()
                    val lt = reader.nextString()
                    data.setLt(lt)
                }
                "child".equals(tagName, ignoreCase = true) -> {
                    // Each array element must be an object; it is parsed recursively and appended
                    // in order, so the tree mirrors the nesting of "child".
                    reader.beginArray()
                    while (reader.hasNext()) {
                        val n = parseNode(reader)
                        data.children().add(n)
                    }
                    reader.endArray()
                }
                "cstm".equals(tagName, ignoreCase = true) -> {
                    reader.beginArray()
                    while (reader.hasNext()) {
                        // parseStringMap reads every remaining object up to the array's end, so
                        // this loop adds one map holding all the array's pairs.
                        data.addCustom(this.parseStringMap(reader))
                    }
                    reader.endArray()
                }
                else -> {
                    // add rest fields; other token types are skipped and stored as Unit
                    val value: Any = when (reader.peek()) {
                        JsonToken.STRING -> reader.nextString()
                        JsonToken.BOOLEAN -> reader.nextBoolean()
                        // Numbers are stored as Double, so 3 becomes 3.0.
                        JsonToken.NUMBER -> reader.nextDouble()
                        else -> reader.skipValue()
                    }
                    // A repeated name overwrites the earlier value in attributes.
                    data.attributes()[tagName] = value
                }
            }

        }

        reader.endObject()

        return data
    }

    /*{"key":"socks_ut_fansprint", "value":"#FF038443"}*/
    @Throws(IOException::class)
    fun parseStringMap(reader: JsonReader): HashMap<String, Any> {
        var k = ""
        var v = ""
        val map = HashMap<String, Any>()
        var tagName : String
        reader.setLenient(true)
        // The caller must already have opened the array; objects are read until its end.
        while (reader.hasNext()) {
            reader.beginObject()
            while (reader.hasNext()) {
                tagName = if (reader.peek() == JsonToken.NAME)
                    reader.nextName() else ""
                if ("key".equals(tagName, ignoreCase = true)) {
                    k = reader.nextString()
                } else if ("value".equals(tagName, ignoreCase = true)) {
                    v = reader.nextString()
                } else
                    reader.skipValue()
            }
            // A pair is stored only when the key is non-empty and the value is not blank, so
            // {"key":"a","value":" "} is dropped.
            if (k.isNotEmpty() && v.isNotEmpty() && !v.isBlank()) {
                map[k] = v
                k = ""
                v = ""
            }
            reader.endObject()
        }
        return map
    }

    /**
     * parseTemplateData writes this field, and parseTemplate resets it and then reads it, so calls
     * on one instance must not overlap.
     */
    var templateId: String = ""
    /**
     * parse templateData
     * */
    @Throws(IOException::class)
    fun parseTemplateData(reader: JsonReader): StyleData {
        var data = StyleData()
        var jsonData: StyleData
        var tagName: String
        reader.setLenient(true)
        reader.beginObject()
        tagName = ""
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.NAME) {
                tagName = reader.nextName()
            }
            if ("config".equals(tagName, ignoreCase = true)) {
                // The node tree therefore sits under config.ctnt.
                jsonData = parseRoot(reader)
                data = jsonData
            } else if ("pt".equals(tagName, ignoreCase = true)) {
                templateId = reader.nextString()
            } else
                reader.skipValue()
        }
        reader.endObject()
        return data
    }
}
