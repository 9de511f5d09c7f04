/*
 * Declares an empty class that has no constructor parameters, properties or methods.
 */
package com.dornerio.tbapp.models.preparationAnalysis

class PreparationAnalysisEntryPointData
