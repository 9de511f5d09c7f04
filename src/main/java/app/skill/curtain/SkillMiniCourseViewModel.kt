/*
 * Loads a coupon title through RemoteConfigManager in viewModelScope and publishes it to LiveData
 * that observers get from getCouponData.
 */
package app.skill.curtain

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.analytics.RemoteConfigManager
import kotlinx.coroutines.launch

class SkillMiniCourseViewModel: ViewModel() {
    private val courseCouponData: MutableLiveData<String> = MutableLiveData<String>()

    fun getCouponData(): MutableLiveData<String> {
        return courseCouponData
    }

    fun fetchCouponData() {
        viewModelScope.launch {
            try {
                val response = RemoteConfigManager.getInstance().skillBottomCurtainCouponTitle()
                // Setting value needs the main thread, and viewModelScope launches on
                // Dispatchers.Main.
                getCouponData().value = response
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
