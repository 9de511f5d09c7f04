/*
 * Builds the feature sections shown for the select and skill offerings from parallel lists of
 * string and drawable resource IDs held in the companion object. Each builder walks one list with
 * its index and reads the same index from its sibling lists, so siblings must keep matching order
 * and length; a shorter sibling throws IndexOutOfBoundsException. Each of the three top-level
 * select sections gets a nested detail list chosen by its position. One public entry point wraps
 * either the skill or the select sections in a single TBSelectUniqueFeaturesData, and another
 * returns the select sections directly.
 */
package com.dornerio.tbapp.models.testbookSelect

import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.FeatureDetails
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeatures
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSelectUniqueFeaturesData
import com.dornerio.tbapp.models.testbookSelect.uniqueFeature.TBSkillUniqueFeatures
import com.dornerio.tbapp.resource_module.R

class TBSelectUniqueFeaturesModel {
    companion object {

        /**
         * title, desc and imgs are read together: entry i of each forms one top-level section, and
         * the loops iterate imgs, so imgs sets the section count while title and desc must have at
         * least as many entries.
         */
        private val title = arrayListOf(
            R.string.interactive_class,
            R.string.learning,
            R.string.your_doubts
        )
        private val desc = arrayListOf(
            R.string.interactive_class_heading,
            R.string.learning_heading,
            R.string.your_doubts_heading
        )

        /**
         * Position here also picks the detail list in the when blocks (0 interactive class, 1 360
         * learning, 2 doubts), so reordering these lists changes which details attach to which
         * section.
         */
        private val imgs = arrayListOf(
            com.dornerio.tbapp.models.R.drawable.tb_select_uniquefeatures_1,
            com.dornerio.tbapp.models.R.drawable.tb_select_uniquefeatures_3,
            com.dornerio.tbapp.models.R.drawable.tb_select_uniquefeatures_4
        )

        /**
         * titleSkill, descSkill and imgsSkill are read at the same index; imgsSkill drives the
         * loop, so its four entries become four skill features.
         */
        private val titleSkill = arrayListOf(
            com.dornerio.tbapp.models.R.string.skill_feature_3_title,
            com.dornerio.tbapp.models.R.string.placement_support,
            com.dornerio.tbapp.models.R.string.skill_feature_7_title,
            com.dornerio.tbapp.models.R.string.skill_feature_4_title
        )
        private val descSkill = arrayListOf(
            com.dornerio.tbapp.models.R.string.skill_feature_3_description,
            com.dornerio.tbapp.models.R.string.skill_feature_2_description,
            com.dornerio.tbapp.models.R.string.skill_feature_7_description,
            com.dornerio.tbapp.models.R.string.skill_feature_4_description
        )

        private val imgsSkill = arrayListOf(
            com.dornerio.tbapp.models.R.drawable.tb_skill_uniquefeatures_3,
            com.dornerio.tbapp.models.R.drawable.tb_skill_uniquefeatures_2,
            com.dornerio.tbapp.models.R.drawable.tb_skill_uniquefeatures_1,
            com.dornerio.tbapp.models.R.drawable.tb_skill_uniquefeatures_4
        )

        /**
         * These three lists feed getTbSelectFeatureDetailsList, where the title list drives the
         * loop and the desc and image lists are indexed alongside it.
         */
        private val tbSelectInterActiveClassFeatureTitle = arrayListOf(
            R.string.live_chat,
            R.string.screenshots_notes,
            R.string.important_concepts
        )

        private val tbSelectInterActiveClassFeatureDesc = arrayListOf(
            R.string.live_chat_desc,
            R.string.screen_shots_desc,
            R.string.important_concepts_desc
        )

        private val tbSelectInterActiveClassFeatureImgs = arrayListOf(
            com.dornerio.tbapp.models.R.drawable.ic_live_chat,
            com.dornerio.tbapp.models.R.drawable.ic_screenshots___notes,
            com.dornerio.tbapp.models.R.drawable.ic_important_concepts___expected_questions
        )

        /**
         * These four lists are read only by getTBCoachFeatureList, which is the one builder
         * callable from outside the class.
         */
        private val tbCoachFeatureTitles = arrayListOf(
            R.string.talk_chat,
            R.string.daily_goals,
            R.string.personal_guidance,
            R.string.live_sessions,
        )

        private val tbCoachFeatureDesc = arrayListOf(
            R.string.coach_call,
            R.string.complete_syllabus,
            R.string.call,
            R.string.performance,
        )

        private val tbCoachFeatureImgs = arrayListOf(
            com.dornerio.tbapp.models.R.drawable.ic_talk___chat_with_coach,
            com.dornerio.tbapp.models.R.drawable.ic_daily_plan___weekly_goals,
            com.dornerio.tbapp.models.R.drawable.ic_personal_guidance,
            com.dornerio.tbapp.models.R.drawable.ic_live_strategy_sessions,
        )

        /**
         * These lists feed getTB360LearningFeatureList and end up as the details of the second
         * top-level select section.
         */
        private val tb360LearningFeatureTitles = arrayListOf(
            R.string.practice_questions,
            R.string.pdf_study,
            R.string.regular_assesment,
            R.string.live_doubt_class_title
        )

        private val tb360LearningFeatureDesc = arrayListOf(
            R.string.practice_qstn_desc,
            R.string.pdf_study_desc,
            R.string.regular_assesment_desc,
            R.string.live_doubt_class_desc
        )

        private val tb360LearningFeatureImgs = arrayListOf(
            com.dornerio.tbapp.models.R.drawable.ic_practice_questions,
            com.dornerio.tbapp.models.R.drawable.ic_pdf_study_material,
            com.dornerio.tbapp.models.R.drawable.ic_regular_assessment_tests,
            com.dornerio.tbapp.models.R.drawable.ic_live_doubt_classes
        )

        /**
         * These lists feed getYourDoubtFeatureList and become the details of the third top-level
         * select section.
         */
        private val tbDoubtFirstFeatureTitles = arrayListOf(
            R.string.doubt_at_click,
            R.string.soln_priority,
            R.string.learn_together_title
        )

        private val tbDoubtFirstFeatureDesc = arrayListOf(
            R.string.doubt_at_click_dec,
            R.string.soln_priority_desc,
            R.string.learn_together_title_desc
        )

        private val tbDoubtFirstFeatureImgs = arrayListOf(
            com.dornerio.tbapp.models.R.drawable.ic_doubts_at_a_click,
            com.dornerio.tbapp.models.R.drawable.ic_solutions_on_priority,
            com.dornerio.tbapp.models.R.drawable.ic_learn_together,
        )

        /**
         * Each call creates a new list and new FeatureDetails objects, so sections built by
         * separate calls never share detail entries; the four titles give four entries in title
         * order.
         */
        private fun getTB360LearningFeatureList(): List<FeatureDetails> {
            return mutableListOf<FeatureDetails>().apply {
                for ((index, title) in tb360LearningFeatureTitles.withIndex())
                    add(
                        FeatureDetails(
                            title,
                            tb360LearningFeatureDesc[index],
                            tb360LearningFeatureImgs[index]
                        )
                    )
            }
        }

        /**
         * Called for the section at index 0, so its three entries become that section's details.
         */
        private fun getTbSelectFeatureDetailsList(): List<FeatureDetails> {
            return mutableListOf<FeatureDetails>().apply {
                for ((index, title) in tbSelectInterActiveClassFeatureTitle.withIndex())
                    add(
                        FeatureDetails(
                            title,
                            tbSelectInterActiveClassFeatureDesc[index],
                            tbSelectInterActiveClassFeatureImgs[index]
                        )
                    )
            }
        }

        /**
         * Called for the section at index 2 in both section builders.
         */
        private fun getYourDoubtFeatureList(): List<FeatureDetails> {
            return mutableListOf<FeatureDetails>().apply {
                for ((index, title) in tbDoubtFirstFeatureTitles.withIndex())
                    add(
                        FeatureDetails(
                            title,
                            tbDoubtFirstFeatureDesc[index],
                            tbDoubtFirstFeatureImgs[index]
                        )
                    )
            }
        }

        /**
         * Same pairing as the private builders: the four coach titles give four FeatureDetails,
         * each with the description and image at the same index.
         */
        fun getTBCoachFeatureList(): List<FeatureDetails> {
            return mutableListOf<FeatureDetails>().apply {
                for ((index, title) in tbCoachFeatureTitles.withIndex())
                    add(
                        FeatureDetails(
                            title,
                            tbCoachFeatureDesc[index],
                            tbCoachFeatureImgs[index]
                        )
                    )
            }
        }

        /**
         * Returns a read-only list holding exactly one TBSelectUniqueFeaturesData. With the
         * default false, three select sections with their details are added to data; with true,
         * four skill features are added to skillData, and nothing is added to data.
         */
        fun getUniqueFeaturesSectionInSingleObject(isSkillExamSelected: Boolean = false): List<Any> {
            return mutableListOf<Any>().apply {
                val mainFeature = TBSelectUniqueFeaturesData()
                val featureList = mutableListOf<TBSelectUniqueFeatures>()
                val featureListSkill = mutableListOf<TBSkillUniqueFeatures>()
                val tbSelectfeatureList = mutableListOf<TBSelectUniqueFeatures>()
                if (isSkillExamSelected)
                    // position is one-based: index 0 becomes position 1, so the four skill
                    // features carry positions 1 through 4.
                    for ((index, skillFeature) in imgsSkill.withIndex())
                        featureListSkill.add(
                            TBSkillUniqueFeatures(
                                titleSkill[index],
                                descSkill[index],
                                skillFeature,
                                position = index+1
                            )
                        )
                else
                    for ((index, feature) in imgs.withIndex()) {
                        // Construction matches getUniqueFeaturesSections, so both entry points
                        // produce the same sections with the same details.
                        TBSelectUniqueFeatures(
                            title[index], desc[index], feature
                        ).also {
                            // The when has no else branch, so a section at index 3 or beyond, if
                            // imgs grew, would get an empty detail list.
                            when (index) {
                                0 -> {
                                    it.details.addAll(getTbSelectFeatureDetailsList())
                                }
                                1 -> {
                                    it.details.addAll(getTB360LearningFeatureList())
                                }
                                2 -> {
                                    it.details.addAll(getYourDoubtFeatureList())
                                }
                            }
                            tbSelectfeatureList.add(it)
                            featureList.add(it)

                        }
                    }

                // The flag is checked a second time to pick the container field, so skill and
                // select sections are never both added.
                if (isSkillExamSelected)
                    mainFeature.skillData.addAll(featureListSkill)
                else
                    mainFeature.data.addAll(featureList)
                // The wrapper is added on both branches, so callers can always read the first
                // element of the result.
                add(mainFeature)
            }.toList()
        }

        /**
         * Unlike the single-object variant, each select section becomes its own element of the
         * result, in imgs order, and no skill features are produced.
         */
        fun getUniqueFeaturesSections(): List<Any> {
            return mutableListOf<Any>().apply {
                for ((index, feature) in imgs.withIndex()) {
                    TBSelectUniqueFeatures(
                        title[index], desc[index], feature
                    ).also {
                        // Same index-to-details mapping as the single-object builder, so changes
                        // to one when block need the same change in the other.
                        when (index) {
                            0 -> {
                                it.details.addAll(getTbSelectFeatureDetailsList())
                            }
                            1 -> {
                                it.details.addAll(getTB360LearningFeatureList())
                            }
                            2 -> {
                                it.details.addAll(getYourDoubtFeatureList())
                            }
                        }
                        // Only the section object is added here, with its details already attached
                        // by the when block above.
                        add(it)
                    }
                }
            }.toList()
        }
    }
}
