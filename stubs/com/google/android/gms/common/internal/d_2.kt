// Stand-in for Play services' marker interface of internal client components.
package com.google.android.gms.common.internal

interface d_2
