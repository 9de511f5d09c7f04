/*
 * Optional PageInfoTabs wrapper; pageInfo defaults to null, so a no-argument constructor also
 * exists.
 */
package com.dornerio.tbapp.models.tb_super.menu

data class PageInfoResponseData(
        val pageInfo: PageInfoTabs? = null
)
