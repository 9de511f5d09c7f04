package app.mapping

import com.dornerio.tbapp.models.course.ValneTro
import com.dornerio.tbapp.models.course.ValneTroMetadata
import com.dornerio.tbapp.models.course.ValneTro.ValneTroOffersMetadata
import com.dornerio.tbapp.models.selvoLia.DashboardBlockModule
import com.dornerio.tbapp.models.selvoLia.Entity
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass
import java.util.Date

/**
 * Converts server models into UI models and formats server timestamps.
 */
class DashboardMapper {
    companion object Formatter {

        /**
         * Builds the single global pass shown as selected. The current time is stamped at mapping
         * time.
         */
        fun toValneTro(valneTroMetadata: ValneTroMetadata): ValneTro {
            val valneTro = ValneTro()
            valneTro.passId = valneTroMetadata.courseIdOFSinglePass
            valneTro.title = valneTroMetadata.passTitle
            valneTro.type = "globalPass"
            valneTro.newPricePerMonth = valneTroMetadata.newMinPricePerMonth
            valneTro.newFullPrice = valneTroMetadata.newFullPriceOfSinglePass
            valneTro.oldFullPrice = valneTroMetadata.oldFullPriceOfSinglePass
            // newMinPricePerMonth must be nonzero. Example: full price 1200 at 400 per month gives
            // 30 * 1200 / 400 = 90 days. This is integer division when the fields are integers.
            valneTro.durationInDays = (30 * valneTroMetadata.newFullPriceOfSinglePass) / valneTroMetadata.newMinPricePerMonth
            valneTro.oldPricePerMonth = valneTroMetadata.oldMinPricePerMonth
            valneTro.isSelected = true
            valneTro.isCouponApplied = valneTroMetadata.isCouponApplied
            valneTro.currentTime = Date()
            valneTro.couponCode = valneTroMetadata.couponCode ?: ""
            valneTro.valneTroOffersMetadata = when {
                // A missing offers block becomes an empty one, so valneTro never carries null
                // offers.
                valneTroMetadata.valneTroOffersMetadata == null -> ValneTroOffersMetadata()
                else -> valneTroMetadata.valneTroOffersMetadata!!
            }
            // A null expiry is stored as an empty string.
            valneTro.expiry = valneTroMetadata.expiry ?: ""
            valneTro.validity = valneTroMetadata.validity
            return valneTro
        }

        /**
         * The module name falls back from entityName to name, then to an empty string.
         */
        fun toDashboardBlockModule(moduleEntity: DailyScheduleClass.ModuleEntity): DashboardBlockModule {
            return DashboardBlockModule(
                    createdAt = moduleEntity.curTime,
                    id = moduleEntity._id,
                    availableFrom = moduleEntity.availableFrom,
                    moduleName = moduleEntity.entityName ?: moduleEntity.name ?: "",
                    startTime = moduleEntity.startTime,
                    type = moduleEntity.type,
                    isDemoClass = moduleEntity.isDemoClass,
                    resourceUrls = moduleEntity.resourceUrls,
                    availableForDownload = moduleEntity.availableForDownload,
                    oldStartTime = moduleEntity.oldStartTime,
                    endTime = moduleEntity.endTime
            )
        }

        /**
         * Keeps the part before "T" and formats it as "MMM dd , yyyy". Input without a "T" is used
         * whole.
         */
        fun formatServerTimeAsMonthDay(serverTime: String): String {
            return formatDateMonthDayYear(serverTime.split("T")[0])

        }

        /**
         * Builds a minimal Entity with placeholder values; only id and name come from the module.
         */
        fun toEntity(moduleEntity: DashboardBlockModule): Entity {

            return Entity(
                id = (if (moduleEntity.id.isNullOrBlank() == false) moduleEntity.id else moduleEntity.id) ?: "",
                stage = "",
                qCount = 0,
                qsAdded = 0,
                duration = 0L,
                totalMarks = 0L,
                courses = null,
                entityName = moduleEntity.moduleName,
                hostingMedium = "",
                url = "",
                m3u8 = "",
                isLive = false,
                isUpcoming = false,
                chatRoomId = "",
                entityMods = null,
                null,
                isAlive = false,

                )
        }

        /**
         * Prefers _id over id when _id is non-blank.
         */
        fun toEntityFromModule(moduleEntity: DailyScheduleClass.ModuleEntity): Entity {

            return Entity(
                id = (if (moduleEntity._id.isNullOrBlank() == false) moduleEntity._id else moduleEntity.id) ?: "",
                stage = moduleEntity.stage,
                qCount = moduleEntity.qCount,
                qsAdded = moduleEntity.qsAdded,
                duration = moduleEntity.duration,
                totalMarks = moduleEntity.maxM,
                courses = moduleEntity.courses,
                entityName = moduleEntity.entityName,
                hostingMedium = moduleEntity.hostingMedium,
                url = moduleEntity.url,
                m3u8 = moduleEntity.m3u8,
                isLive = moduleEntity.hasChatReplay ?: false,
                isUpcoming = false,
                chatRoomId = moduleEntity.chatRoomId ?: "",
                entityMods = when {
                    // entityMods wins over modules; null only when both are absent.
                    moduleEntity.entityMods != null -> moduleEntity.entityMods!!
                    moduleEntity.modules != null -> moduleEntity.modules!!
                    else -> null
                },
                null,
                isAlive = moduleEntity.isLive,
                chatId = moduleEntity.chatRoomId ?: "",
                isPrelaunch = moduleEntity.isPrelaunch ?: false,
                category = moduleEntity.category ?: "",
                rscInfo = moduleEntity.rscInfo,
                isExternal = moduleEntity.isExternal,
                liveCurrently = moduleEntity.isLiveCurrently,
                isStreamBroken = moduleEntity.isStreamBroken,
                sectionId = moduleEntity.sectionId,
                deadline = moduleEntity.deadline,
                isMajor = moduleEntity.isMajor,
                maxM = moduleEntity.totalMarks,
                extraDays = moduleEntity.extraDays

                )
        }

        /**
         * Converts a two-digit month number to its short name, or "-1" if unknown
         */
        private fun monthName(month: CharSequence): String {
            // Expects a zero-padded month. A value like "4" gives "-1".
            return when (month) {
                "01" -> {
                    "Jan"
                }
                "02" -> {
                    "Feb"
                }
                "03" -> {
                    "Mar"
                }
                "04" -> {
                    "Apr"
                }
                "05" -> {
                    "May"
                }
                "06" -> {
                    "Jun"
                }
                "07" -> {
                    "Jul"
                }
                "08" -> {
                    "Aug"
                }
                "09" -> {
                    "Sep"
                }
                "10" -> {
                    "Oct"
                }
                "11" -> {
                    "Nov"
                }
                "12" -> {
                    "Dec"
                }
                else -> {
                    "-1"
                }
            }
        }

        /**
         * Converts server date to format - MMM dd , yyyy
         */
        private fun formatDateMonthDayYear(date: String): String {
            // Expects "yyyy-MM-dd" at fixed positions. Input shorter than 10 characters throws on
            // subSequence.
            val formattedDate: StringBuilder
            val dd = date.subSequence(8, 10)
            val mm = date.subSequence(5, 7)
            val yyyy = date.subSequence(0, 4)

            val monthString: String = monthName(mm)

            formattedDate = StringBuilder()

            // Output keeps a space before the comma, as in the documented format.
            formattedDate.append(monthString, " ", dd, " , ", yyyy)
            return formattedDate.toString()
        }



        /**
         * Converts server date to format - dd-mm-yyyy
         */
        private fun formatDateDmy(date: String): String {
            // Uses the same fixed positions as formatDateMonthDayYear and has the same
            // 10-character minimum.
            val formattedDate: StringBuilder
            val dd = date.subSequence(8, 10)
            val mm = date.subSequence(5, 7)
            val yyyy = date.subSequence(0, 4)
            formattedDate = StringBuilder()
            formattedDate.append(dd,"-",mm,"-",yyyy)
            return formattedDate.toString()
        }


        fun formatServerTimeAsDmy(serverTime: String): String {
            return formatDateDmy(serverTime.split("T")[0])
        }
    }
}
