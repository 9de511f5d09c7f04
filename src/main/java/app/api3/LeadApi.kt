package app.api3

import com.dornerio.tbapp.models.tb_super.PostLeadBody
import t01.a_2
import t01.o_2
import t01.t
import t01.y_2

interface LeadApi {

    /**
     * No path is given in the annotation, so a caller must supply the full URL some other way.
     */
    @o_2
    suspend fun fetchByType(@y_2 jwt: String, @t("type") type: String?, @a_2 body: String)

    @o_2("api/v1/leads")
    suspend fun postLead(@a_2 body : PostLeadBody): Any
}
