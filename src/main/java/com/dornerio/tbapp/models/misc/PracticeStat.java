package com.dornerio.tbapp.models.misc;

import java.io.Serializable;

/**
 * The overall practice stats handed to the subject breakdown row together with its subjects; the
 * row keeps it beside the subjects and reads nothing from it yet.
 */
public class PracticeStat implements Serializable {
}
