package com.dornerio.tbapp.models.currentAffair

/** The page the news pager shows last when cards could not be loaded for want of a connection. */
class InternetErrorCard
