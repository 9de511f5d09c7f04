package com.dornerio.tbapp.misc

// Delivery address: the in-app address link for a goal opens the address form filled with the
// user's last address, checks its pincode for delivery and, once confirmed, saves the address and
// orders the goal's books; the screen can't be left with back before that. Rules of the form: a
// pincode is checked with the server only when it is six digits, the answer decides the message, and
// the form is complete only with every field, a ten-digit mobile and a checked, deliverable pincode.
import androidx.lifecycle.ViewModelProvider
import address.viewmodels.AddressViewModel
import app.goal.state.AppPrefs
import com.dornerio.tbapp.address.AddressDetailsActivity
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.models.norreRen.StudentDeliveryAddress
import com.dornerio.tbapp.network.ServerAnswers
import com.dornerio.tbapp.userprofile.ComposeNodes
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddressTest {

    private val server = ServerAnswers()

    @Before
    fun signedInUser() {
        AppPrefs.saveStudent(Student().apply { _id = "student-1" })
        AppPrefs.markOnboardingCompleted()
    }

    @After
    fun removeServer() = server.remove()

    private fun pincodeAnswer(deliverable: Boolean) =
        """{"success":true,"data":{"deliveryPossible":$deliverable,"estimateDeliveryTime":"3","city":"Bengaluru","state":"Karnataka"}}"""

    private fun address(pincode: String = "560001", mobile: String = "9876543210") = StudentDeliveryAddress(
        fullName = "Asha Rao", mobileNo = mobile, addressLine1 = "12 MG Road", addressLine2 = "Ashok Nagar",
        city = "Bengaluru", state = "Karnataka", pincode = pincode
    )

    @Test
    fun goalAddressLinkConfirmsTheAddressAndOrdersTheBooks() {
        server.answer("/api/v1/recent-address", """{"success":true,"data":{"fullName":"Asha Rao","mobileNo":"9876543210",
              "addressLine1":"12 MG Road","addressLine2":"Ashok Nagar","city":"Bengaluru","state":"Karnataka","pincode":"560001"}}""")
            .answer("/api/v1/validate-pincode", pincodeAnswer(true))
            .answer("/api/v1/new-address", """{"success":true,"data":{"addressId":"addr-1"}}""")
            .answer("/api/v2/place-book-order", """{"success":true}""")
            .install()
        val next = Screens.linkTarget("testbook://tbapp/address?goalId=goal-1")
        assertEquals(AddressDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("goal-1", next.getStringExtra("goalId"))
        val screen = Screens.open<AddressDetailsActivity>(next)
        // The form checks the saved address's pincode and, once it can be delivered, allows confirming.
        val form = ViewModelProvider(screen)[AddressViewModel::class.java]
        Screens.waitFor(shown = { form.addressFormState.value }) { form.formValid.value == true }
        assertEquals("Your Book(s) will be delivered in 3 working days", form.addressFormState.value!!.infoText)
        val texts = Screens.texts(screen)
        assertTrue(texts.toString(), texts.containsAll(listOf("Add Delivery Address", "Confirm Address & Continue")))

        screen.onBackPressed()
        assertFalse(screen.isFinishing)

        Screens.tap(screen, "Confirm Address & Continue")
        Screens.waitFor { screen.isFinishing }
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v1/new-address") })
        assertTrue(server.calls.toString(), server.calls.any { it.startsWith("/api/v2/place-book-order") })
    }

    @Test
    fun addressWithoutGoalIsSavedAndCanBeLeft() {
        // Account settings' Address row, at the end of its list, opens the form without a goal.
        val settings = Screens.linkDashboard("testbook://tbapp/settings")
        Screens.waitFor { "General settings" in Screens.texts(settings) }
        ComposeNodes.scrollToEnd(settings.window.decorView)
        Screens.waitFor(shown = { Screens.texts(settings) }) { "Address" in Screens.texts(settings) }
        Screens.tap(settings, "Address")
        val screen = Screens.open<AddressDetailsActivity>(shadowOf(settings).nextStartedActivity)
        assertEquals("", screen.intent.getStringExtra("goalId"))
        Screens.waitFor { "Save" in Screens.texts(screen) }
        screen.onBackPressed()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun pincodeCheckAndFormCompleteness() {
        server.install()
        val viewModel = AddressViewModel()
        val state = { viewModel.addressFormState.value!! }

        // Not six digits: refused without asking the server.
        viewModel.validatePincode("56001a", "")
        assertEquals("56001a", state().pincode)
        assertFalse(state().isDeliveryPossible)
        assertTrue(server.calls.none { it.startsWith("/api/v1/validate-pincode") })

        server.answer("/api/v1/validate-pincode", pincodeAnswer(false))
        viewModel.validatePincode("110001", "")
        Screens.waitFor(shown = { state().toString() + server.calls }) { state().infoText == "Sorry, we do not ship to this pincode. Try another one." }
        viewModel.validateForm(address(pincode = "110001"))
        assertFalse(viewModel.formValid.value!!)

        server.drop("/api/v1/validate-pincode")
        viewModel.validatePincode("110002", "")
        Screens.waitFor { state().infoText == "Some Error Occurred" }

        server.answer("/api/v1/validate-pincode", pincodeAnswer(true))
        viewModel.validatePincode("560001", "")
        Screens.waitFor { state().isDeliveryPossible }
        assertEquals("Change Pincode", state().ctaText)
        assertEquals("Bengaluru", state().city)
        viewModel.validateForm(address())
        assertTrue(viewModel.formValid.value!!)
        viewModel.validateForm(address(mobile = "987654321"))
        assertFalse(viewModel.formValid.value!!)
        viewModel.validateForm(address(pincode = "560002"))
        assertFalse(viewModel.formValid.value!!)
        viewModel.validateForm(address().apply { addressLine2 = "" })
        assertFalse(viewModel.formValid.value!!)
    }
}
