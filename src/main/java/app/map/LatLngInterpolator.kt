package app.map

/**
 * How a map marker travels between two points. MarkerAnimator, its one user, takes it and moves the marker along
 * the great circle itself.
 */
class LatLngInterpolator
