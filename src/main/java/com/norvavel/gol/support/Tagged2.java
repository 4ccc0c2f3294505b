/*
 * Declares no methods, so implementing it adds no behavior.
 */
package com.norvavel.gol.support;

public interface Tagged2 {

}
