/*
 * Groups three request body parts and one multipart image part so they can be passed around as one
 * value.
 */
package com.torsaro.eisp96333.ui.auditReport;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportRequestParts {
    /**
     * The fields are package-private, so code in this package reads them directly.
     */
    RequestBody part1;
    RequestBody part2;
    RequestBody part3;
    MultipartBody.Part imagePart;

    public ReportRequestParts(RequestBody part1, RequestBody part2, RequestBody part3, MultipartBody.Part imagePart) {
        this.part1 = part1;
        this.part2 = part2;
        this.part3 = part3;
        this.imagePart = imagePart;
    }
}
