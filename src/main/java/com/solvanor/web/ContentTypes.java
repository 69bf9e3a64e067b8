/*
 * Declares no members, so it contributes only a type name.
 */
package com.solvanor.web;

public interface ContentTypes {

}
