package com.obletix.submission.view.adapter.input

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Empty input placeholder for questions that are answered outside the list entry.
 */
class SurveyTransactionDummyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
