/*
 * Marker type for parse results, which must be describable and serializable.
 */
package com.syrizo.interpret.parse;

import com.syrizo.shared.Description;

import java.io.Serializable;

public interface Match extends Description, Serializable {

}
