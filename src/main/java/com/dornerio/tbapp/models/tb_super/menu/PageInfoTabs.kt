/*
 * Describes one page by id and title, with its list of tabs; every field may be null.
 */
package com.dornerio.tbapp.models.tb_super.menu

data class PageInfoTabs(val pageId: String? = null,
                        val pageTitle: String? = null,
                        val tabs: List<PageTabItem>? = null)
