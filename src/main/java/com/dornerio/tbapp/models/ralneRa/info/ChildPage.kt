package com.dornerio.tbapp.models.ralneRa.info

/** The exam information sub-pages are the same pages the child-info answers carry. */
typealias ChildPage = com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage
