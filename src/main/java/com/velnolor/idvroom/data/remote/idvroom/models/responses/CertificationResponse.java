/*
 * HAL response whose embedded certifications collection is read into a list through the Halarious
 * annotations; the list starts empty and the getter returns that same list.
 */
package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.HalBaseResource;
import ch.halarious.core.HalEmbedded;

import com.velnolor.idvroom.data.remote.idvroom.models.Certification;

import java.util.ArrayList;
import java.util.List;

public class CertificationResponse extends HalBaseResource {
    @HalEmbedded(name = "certifications")
    private List<Certification> certificationslist = new ArrayList<>();

    public List<Certification> getCertificationslist() {
        return certificationslist;
    }
}
