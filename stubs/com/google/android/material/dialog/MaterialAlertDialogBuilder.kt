// Stand-in for material's MaterialAlertDialogBuilder (not served here): the framework's AlertDialog.Builder.
package com.google.android.material.dialog

import android.app.AlertDialog
import android.content.Context

open class MaterialAlertDialogBuilder(context: Context) : AlertDialog.Builder(context)
