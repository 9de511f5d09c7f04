/*
 * A RecyclerView holder that shows one profile prompt (mobile, email, date of birth or pincode)
 * with a single text box and an add button, checks the entry on click, and saves it either locally
 * or through DashboardViewModel before removing its own row from the adapter's list. bind first
 * sets the lateinit view models and registers observers, so they exist before any branch or click
 * handler uses them. Server results for mobile, DOB and pincode arrive through LiveData observers,
 * which show a toast, update AppPrefs and the shared counter, then set the result back to null so
 * it is not handled twice. Email has no server round trip and is saved and counted right on
 * submit.
 */
package app.dashboard.profile

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.Patterns
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.KeyboardUtils
import com.dornerio.tbapp.base.utils.ToastUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.userprofile.edit.models.UserProfileUpdateResponse
import dashboard.DashboardViewModel
import dashboard.SharedViewModelProvider
import databinding.ProfileCardWithEditTextBinding
import host.ActivityHost
import app.goal.state.AppPrefs
import textformat.DateTextWatcher
import dashboard.viewmodel.DashboardSharedViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern

/**
 * The view models and the observing flag belong to each holder, so every holder made by create
 * registers its own set of observers.
 */
class ProfileEditViewHolder(private val binding:ProfileCardWithEditTextBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned on every bind by initViewModels; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dashboardViewModel:DashboardViewModel
    private lateinit var dashboardSharedViewModel: DashboardSharedViewModel
    private var observing = false
    /**
     * A view that is recycled keeps the input type, filters and hint from its previous field. The
     * email and DOB branches clear the filters.
     */
    fun bind(item:String,currentList:MutableList<String>){
        // This context must be the activity itself, because later code casts it to BaseActivity,
        // ActivityHost, LifecycleOwner and AppCompatActivity, and any other context throws
        // ClassCastException.
        val context = itemView.context
        initViewModels(context)
        observeViewModels(context)
        // A key other than these four matches no branch, so the card keeps the texts and click
        // listener from its previous binding.
        when(item){
            "mobile" -> bindMobileField(
                currentList,
                context
            )
            "email" -> bindEmailField(
                currentList,
                context
            )
            "dob" -> bindDobField(currentList,context)
            "pincode" -> bindPincodeField(
                currentList,
                context
            )

        }
    }

    private fun initViewModels(context: Context) {
        // Scoped to the activity, the provider hands every holder the same DashboardViewModel,
        // which is why one posted result reaches the observers of all holders.
        dashboardViewModel = ViewModelProvider(context as BaseActivity).get(DashboardViewModel::class.java)
        dashboardSharedViewModel = SharedViewModelProvider.getViewModel(context as ActivityHost)
    }

    /**
     * Observers are added once per holder, with the activity as owner, and are never removed. A
     * recycled holder keeps its observers, and one result can reach several holders.
     */
    private fun observeViewModels(context:Context){
        if (observing) return
        observing = true
        // LiveData delivers its current value when an observer is added, so a holder that starts
        // observing late still sees a pending result unless a handler has already reset it to
        // null.
        dashboardViewModel.dobResult.observe(context as LifecycleOwner,{
            result -> dispatchDobResult(result)
            })

        dashboardViewModel.mobileResult.observe(context as LifecycleOwner,{
            result -> dispatchMobileResult(result)
        })

        dashboardViewModel.pincodeResult.observe(context as LifecycleOwner,{
            result -> dispatchPincodeResult(result)
        })
    }
    private fun dispatchDobResult(result:RequestResult<*>?){
        // The null written back by the handlers lands in the else branch and does nothing; for
        // DOB, Loading and Error are ignored too.
        when(result){
            is RequestResult.Loading<*> ->{
            }
            is RequestResult.Success<*> ->{
                handleDobSuccess(result)
            }
            is RequestResult.Error<*> ->{
            }
            else ->{}
        }
    }

    private fun handleDobSuccess(result: RequestResult.Success<*>){
        val data = result.data
        when(data){
          is UserProfileUpdateResponse ->{
              ToastUtils.show(itemView.context,itemView.context.getString(ResourceR.string.congrats_dob_added))
              // Resetting to null is what keeps the other holders, and later observers, from
              // repeating the toast.
              dashboardViewModel.dobResult.value = null
          }
      }
    }

    private fun dispatchMobileResult(result: RequestResult<*>?){
        when(result){
            is RequestResult.Loading<*> ->{}
            is RequestResult.Success<*> ->{
                handleMobileSuccess(result)
            }
            is RequestResult.Error<*> ->{
                // The error is cleared before the toast, so a holder that starts observing
                // afterwards gets null instead of this error.
                dashboardViewModel.mobileResult.value = null
                dashboardViewModel.isEditing.value = true
                ToastUtils.show(itemView.context,itemView.context.getString(ResourceR.string.mobile_already_linked))
            }
            else ->{}
        }
    }

    private fun handleMobileSuccess(result: RequestResult.Success<*>){
        val data = result.data
        when(data){
            is UserProfileUpdateResponse ->{
                // Adds 10 to the counter, for example 20 becomes 30; if the counter is null, plus
                // is never called and the counter stays null.
                dashboardSharedViewModel.counter.value = dashboardSharedViewModel.counter.value?.plus(10)
                val mobile = dashboardViewModel.mobileNumber.value
                if(!mobile.isNullOrEmpty()){
                    // The number is stored with "91" in front, so an entry of 9876543210 is saved
                    // as 919876543210.
                    AppPrefs.setMobile("91"+mobile)
                }
                ToastUtils.show(itemView.context,itemView.context.getString(ResourceR.string.congrats_mobile_added))
                dashboardViewModel.isEditing.value = true
                dashboardViewModel.isMobileVerified.value = true
                dashboardViewModel.mobileResult.value = null
            }
        }
    }

    private fun dispatchPincodeResult(result: RequestResult<*>?){
        when(result){
            is RequestResult.Loading<*> ->{}
            is RequestResult.Success<*> ->{
                handlePincodeSuccess(result)
            }
            is RequestResult.Error<*> ->{
                dashboardViewModel.pincodeResult.value = null
                dashboardViewModel.isEditing.value = true
                ToastUtils.show(itemView.context,itemView.context.getString(ResourceR.string.pincode_seems_incorrect))
            }
            else ->{}
        }
    }

    private fun handlePincodeSuccess(result: RequestResult.Success<*>){
        val data = result.data
        when(data){
            is UserProfileUpdateResponse ->{
                // Pincode is worth 15, matching the "15%" label, so a counter of 30 becomes 45.
                dashboardSharedViewModel.counter.value = dashboardSharedViewModel.counter.value?.plus(15)
                val pincode = dashboardViewModel.pincode.value
                if(!pincode.isNullOrEmpty()){
                    AppPrefs.setPin(pincode)
                }
                ToastUtils.show(itemView.context,itemView.context.getString(ResourceR.string.congrats_pincode_added))
                dashboardViewModel.pincodeResult.value = null
            }
        }
    }

    private fun removeCurrentItem(list:MutableList<String>){
        // The position is NO_POSITION once the holder is unbound or being removed, so a second tap
        // after removal returns early.
        val currentPos = bindingAdapterPosition
        if (currentPos == RecyclerView.NO_POSITION) return
        // The size check keeps removeAt from throwing IndexOutOfBoundsException when the list is
        // shorter than the adapter position.
        if(currentPos < list.size){
            list.removeAt(currentPos)
        }
        bindingAdapter?.notifyItemRemoved(currentPos)
        // Rebinds the rows after the removed one, so their next bind gets the shortened list and
        // their positions line up again.
        bindingAdapter?.notifyItemRangeChanged(currentPos,list.size)
    }

    private fun bindMobileField(list:MutableList<String>,context:Context){
        binding.titleTv.setText(itemView.context.getString(ResourceR.string.what_is_mob_no))
        binding.editBoxLayout.hint = itemView.context.getString(ResourceR.string.mobile_number)
        binding.addPercentTv.text = itemView.context.getString(ResourceR.string.add)+" 10%"
        binding.editBoxTv.inputType = InputType.TYPE_CLASS_PHONE
        // Along with the phone keypad, the filter caps typing at 10 characters, which
        // isValidMobile then requires exactly.
        binding.editBoxTv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        // The pincode branch also sets isEditing to false; the email and DOB branches leave it
        // unchanged.
        dashboardViewModel.isEditing.value = false
        binding.addBtn.setOnClickListener {
            onMobileSubmit(list,context)
        }
    }

    private fun bindEmailField(list:MutableList<String>,context:Context) {
        // Unlike the other branches, these texts are literals and not string resources.
        binding.titleTv.setText("Enter your email")
        binding.editBoxLayout.hint = "Email"
        binding.addPercentTv.text = itemView.context.getString(ResourceR.string.add)+" 10%"
        binding.editBoxTv.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        // The empty array drops a LengthFilter that a recycled view may still carry from the
        // mobile or pincode branch.
        binding.editBoxTv.filters = arrayOf<InputFilter>()
        binding.addBtn.setOnClickListener {
            onEmailSubmit(context, list)
        }
    }

    private fun bindDobField(list: MutableList<String>,context: Context){
        binding.titleTv.setText(itemView.context.getString(ResourceR.string.when_were_you_born))
        binding.editBoxLayout.hint = itemView.context.getString(ResourceR.string.dob_string)
        binding.addPercentTv.text = itemView.context.getString(ResourceR.string.add)+" 10%"
        binding.editBoxTv.inputType = InputType.TYPE_CLASS_DATETIME
        binding.editBoxTv.filters = arrayOf<InputFilter>()
        DateTextWatcher(binding.editBoxTv)
        binding.addBtn.setOnClickListener {
            onDobSubmit(list,context)
        }
    }

    private fun bindPincodeField(list: MutableList<String>,context: Context){
        binding.titleTv.setText(itemView.context.getString(ResourceR.string.enter_your_pincode))
        binding.editBoxLayout.hint = itemView.context.getString(ResourceR.string.pincode)
        binding.editBoxTv.inputType = InputType.TYPE_CLASS_PHONE
        binding.editBoxTv.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(6))
        binding.addPercentTv.text = itemView.context.getString(ResourceR.string.add)+" 15%"
        dashboardViewModel.isEditing.value=false
        binding.addBtn.setOnClickListener {
            onPincodeSubmit(list,context)
        }
    }

    // Formatting the parsed date back must give the same text, so dates that
    // only parse leniently (e.g. 31/02/2020) are rejected.
    fun isValidDateFormat(date:String): Boolean{
        // parse reads only a leading match and accepts single digits, so "1/2/2020" formats back
        // as "01/02/2020" and "01/02/2020x" as "01/02/2020", and both fail the equality check.
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        val parsedDate:Date
        try {
            parsedDate = sdf.parse(date)
        }catch (e:ParseException){
            return false
        }
        return sdf.format(parsedDate) == date
    }

    private fun isPastDate(userDob:String):Boolean{
        try {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            // Today is formatted and parsed back so its time of day becomes midnight; a DOB of
            // today is therefore not before it and returns false, while yesterday returns true.
            val currentDate = SimpleDateFormat("dd/MM/yyyy").format(Date())
            if(simpleDateFormat.parse(userDob).before(simpleDateFormat.parse(currentDate))){
                return true
            }
        }catch (e:Exception){
            // Unparseable text throws here and counts as not past.
            return  false
        }
        return false
    }

    private fun formatDateRfc3339(userDob:String):String{
        val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
        return try {
            // Returns whatever AppUtils.toRFC3339 makes of the parsed date, and an empty string if
            // parsing fails; onDobSubmit calls this only after isValidDateFormat has passed.
            AppUtils.toRFC3339(simpleDateFormat.parse(userDob))
        }catch (e:Exception){
          println("Excep"+e)
            ""
        }
    }

    private fun isValidMobile(mobile: String): Boolean {
        // This rejects input that is not made up entirely of digits, and the length must be 10.
        // The length filter in bindMobileField caps
        // typing at 10.
        if (!Pattern.matches("[0-9]+", mobile)) {
            return false
        }
        return mobile.length == 10
    }

    private fun isValidEmail(email: String): Boolean {
        // matches() has to cover the whole string, so an empty entry or one with extra text around
        // an address fails.
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    private fun isValidPincode(pincode: String): Boolean {
        // Only the length is checked here; a code that the server rejects comes back as an Error
        // in dispatchPincodeResult.
        if (pincode.length == 6) {
            return true
        }
        return false
    }

    private fun onMobileSubmit(list: MutableList<String>,context: Context){
        val mobile = binding.editBoxTv.text.toString()
        if(isValidMobile(mobile)){
            dashboardViewModel.saveMobile(mobile)
            // handleMobileSuccess reads mobileNumber back later to write the number to AppPrefs.
            dashboardViewModel.mobileNumber.value = mobile
            removeCurrentItem(list)
            KeyboardUtils.hideKeyboard(context as AppCompatActivity)
        }
        else{
            ToastUtils.show(context,itemView.context.getString(ResourceR.string.enter_valid_mobile_number))
        }

    }

    private fun onEmailSubmit(context: Context, list: MutableList<String>){
        val email = binding.editBoxTv.text.toString()
        if(isValidEmail(email)) {
            // Email is stored only in AppPrefs, so its toast and the 10-point counter increase
            // happen here instead of in a result observer.
            AppPrefs.setEmail(email)
            ToastUtils.show(context, "Congrats Email Added!")
            dashboardSharedViewModel.counter.value = dashboardSharedViewModel.counter.value?.plus(10)
            removeCurrentItem(list)
            KeyboardUtils.hideKeyboard(context as AppCompatActivity)
        }
        else{
            ToastUtils.show(context, "Enter Valid Email Address!")
        }
    }

    private fun onDobSubmit(list: MutableList<String>,context: Context){
        val dobValue = binding.editBoxTv.text.toString()
        // With && short-circuiting, isPastDate runs only on text that is already a well-formed
        // dd/MM/yyyy date.
        if(isValidDateFormat(dobValue) && isPastDate(dobValue)) {
            val rfc3339Time = formatDateRfc3339(dobValue)
            dashboardViewModel.saveDob(rfc3339Time)
            // AppPrefs keeps the typed dd/MM/yyyy text, while saveDob gets the RFC 3339 form.
            AppPrefs.setDob(dobValue)
            // The DOB points are added here at submit, whereas mobile and pincode add theirs only
            // when the server reports success.
            dashboardSharedViewModel.counter.value = dashboardSharedViewModel.counter.value?.plus(10)
            removeCurrentItem(list)
            KeyboardUtils.hideKeyboard(context as AppCompatActivity)
        }
        else{
            ToastUtils.show(context,itemView.context.getString(ResourceR.string.enter_valid_date_of_birth))
        }
    }

    private fun onPincodeSubmit(list: MutableList<String>,context: Context){
            val pincode = binding.editBoxTv.text.toString()
            if(isValidPincode(pincode)) {
                dashboardViewModel.savePincode(pincode)
                // handlePincodeSuccess reads this value to store it with AppPrefs.setPin.
                dashboardViewModel.pincode.value = pincode
                removeCurrentItem(list)
                KeyboardUtils.hideKeyboard(context as AppCompatActivity)
            }
            else{
                ToastUtils.show(context,itemView.context.getString(ResourceR.string.enter_valid_pincode))
            }
    }

    companion object{

        fun create(inflater:LayoutInflater,viewGroup: ViewGroup):ProfileEditViewHolder{
            // attachToRoot is false because RecyclerView attaches the item view itself.
            val binding: ProfileCardWithEditTextBinding = DataBindingUtil.inflate(
                inflater,
                layoutRes,
                viewGroup,
                false
            )
            return ProfileEditViewHolder(binding)
        }

        val layoutRes = R.layout.profile_card_with_edit_text


    }

}
