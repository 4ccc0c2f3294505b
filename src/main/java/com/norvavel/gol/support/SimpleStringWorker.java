/*
 * An empty subclass that fixes ActionCollection's type parameter to ActionData.PlayItem.
 */
package com.norvavel.gol.support;

public class SimpleStringWorker extends ActionCollection<ActionData.PlayItem>{
}
