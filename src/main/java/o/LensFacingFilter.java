/*
 * Keeps only the camera infos whose lens facing equals the value given at construction, and
 * rejects any info that is not an internal implementation.
 */
package o;

import java.util.ArrayList;
import java.util.List;

public final class LensFacingFilter implements CameraInfoFilter {
    public int lensFacing;

    @Override
    public final FilterId getId() {
        return CameraInfoFilter.DEFAULT_ID;
    }

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public final List<CameraInfo> filter(List<CameraInfo> list) {
        List<CameraInfo> arrayList = new ArrayList<>();
        for (CameraInfo cameraInfo : list) {
            if (cameraInfo instanceof InternalCameraInfo) {
                Number facing = ((InternalCameraInfo) cameraInfo).getLensFacing();
                if (facing != null && facing.intValue() == this.lensFacing) {
                    arrayList.add(cameraInfo);
                }
            } else {
                throw new IllegalArgumentException("The camera info doesn't contain internal implementation.");
            }
        }
        return arrayList;
    }
}
