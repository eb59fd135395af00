package com.telneren.gis.apollo;

import com.a.a.e.a_2;

/**
 * Has no body; only its type and place in the hierarchy matter.
 */
public final class MyAppGlideModule extends a_2 {
}
