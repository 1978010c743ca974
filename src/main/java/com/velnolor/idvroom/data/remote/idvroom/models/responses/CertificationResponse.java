package com.velnolor.idvroom.data.remote.idvroom.models.responses;

import ch.halarious.core.a;
import ch.halarious.core.c;

import com.velnolor.idvroom.data.remote.idvroom.models.Certification;

import java.util.ArrayList;
import java.util.List;

/**
 * Certifications are read from the "certifications" key; the list starts empty, never null, if the
 * key is absent.
 */
public class CertificationResponse extends a {
    @c(a = "certifications")
    private List<Certification> certificationslist = new ArrayList<>();

    public List<Certification> getCertificationslist() {
        return certificationslist;
    }
}
