package com.norvavel.gol.support;

/**
 * Declares no members of its own beyond what RevealFrameLayout provides.
 */
public class ExerciseVideoFragmentBase extends RevealFrameLayout {
}
