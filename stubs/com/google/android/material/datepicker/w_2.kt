// Stand-in for the Material date picker's package-private year grid adapter, which the date
// picker's own grid decoration (app.premium2.OffsetDecoration kind 1) checks for. Nothing here
// creates one, so that branch never draws.
package com.google.android.material.datepicker

import androidx.recyclerview.widget.RecyclerView

abstract class w_2 : RecyclerView.Adapter<RecyclerView.ViewHolder>()
