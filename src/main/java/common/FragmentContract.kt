package common

/** Marks the fragments that make up the tabs of a virtual session. */
interface FragmentContract
