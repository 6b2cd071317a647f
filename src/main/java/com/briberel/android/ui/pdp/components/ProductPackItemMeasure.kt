package com.briberel.android.ui.pdp.components
