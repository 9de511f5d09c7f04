package com.dornerio.tbapp.models.student

import kotlin.random.Random

/**
 * Built on first access only. The entries are scheme-relative, so a scheme must be added before
 * loading them.
 */
val studentsImages: List<String> by lazy {
    listOf(
        "//storage.googleapis.com/testbook/static/dp/5a1255abe9c93d34414843f2_tb",
        "//storage.googleapis.com/testbook/static/dp/5a11dbaee9c93d344136d08b_tb",
        "//storage.googleapis.com/testbook/static/dp/5a1211fb75ce2c0f3ff4671c_tb",
        "//storage.googleapis.com/testbook/static/dp/5a1259e175ce2c0f3f00cfb2_tb",
        "//storage.googleapis.com/testbook/static/dp/5a11db27e9c93d344136c911_tb",
        "//storage.googleapis.com/testbook/static/dp/5a117820626e720f3364e14e_tb",
        "//storage.googleapis.com/testbook/static/dp/5a11ee5be9c93d3441392b2e_tb",
        "//storage.googleapis.com/testbook/static/dp/5a11f9afe9c93d34413a8cde_tb",
        "//storage.googleapis.com/testbook/static/dp/5a12430fe9c93d3441442eb8_tb"
    )
}

/**
 * Each of the three picks is independent, so the same image can repeat. Random.nextInt needs until
 * greater than from, so the list must hold at least one entry.
 */
fun getRandom3Image() = listOf(
    studentsImages[Random.nextInt(0, studentsImages.size)],
    studentsImages[Random.nextInt(0, studentsImages.size)],
    studentsImages[Random.nextInt(0, studentsImages.size)]
)
