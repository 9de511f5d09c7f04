package app.queries

/** Field projection for the student's delivery address. */
object AddressQuery {
    fun projection(): String = """{"addressId":1,"fullName":1,"mobileNo":1,"addressLine1":1,"addressLine2":1,"landmark":1,"city":1,"state":1,"pincode":1}"""
}
