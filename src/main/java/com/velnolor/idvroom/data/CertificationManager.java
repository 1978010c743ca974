/*
 * Fetches the user's certifications from the API, keeps only the authorized kinds sorted by id,
 * and serves them as a stream that starts with the last successful list held in memory. Each
 * successful fetch also pushes the filtered list into the current user's certification summary,
 * and each single save pushes the returned certification there. Saving a mobile certification
 * first saves a changed phone number on the user, then sends the certification.
 */
package com.velnolor.idvroom.data;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import com.velnolor.idvroom.data.remote.idvroom.ApiInterface;
import com.velnolor.idvroom.data.remote.idvroom.models.Certification;
import com.velnolor.idvroom.data.remote.idvroom.models.User;
import com.velnolor.idvroom.data.remote.idvroom.models.post.CertifPost;
import com.velnolor.idvroom.data.remote.idvroom.models.responses.CertificationResponse;
import com.velnolor.idvroom.data.remote.translate.models.PhoneFormat;
import com.velnolor.idvroom.utils.ListUtils;
import com.velnolor.idvroom.utils.Optional;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CertificationManager {
    /**
     * getCertifications checks each certification id against this list and drops entries whose id
     * is absent. The order here does not matter because the result is sorted by id.
     */
    public static List<Integer> AUTHORIZED_IDS;

    static {
        AUTHORIZED_IDS = new ArrayList<Integer>(4) {
            {
                add(Certification.CERTIF_MAIL_ID);
                add(Certification.CERTIF_MOBILE_ID); // Téléphone
                add(Certification.CERTIF_NAVIGO_ID);
                add(Certification.CERTIF_ATMB_ID);
            }
        };
    }

    private final ApiInterface apiService;
    private final UserManager userManager;
    /**
     * Holds the last filtered list from a successful fetch. It is replaced by a new list and never
     * mutated, so a stream that already captured the old list keeps emitting it unchanged. It
     * starts empty, and the fallback filter drops an empty list.
     */
    private volatile List<Certification> certificationList = new ArrayList<>();

    public CertificationManager(ApiInterface apiService, UserManager userManager) {
        this.apiService = apiService;
        this.userManager = userManager;
    }

    public Flowable<List<Certification>> getCertifications() {
        return apiService
                .getCertifications()
                .map(new Function<CertificationResponse, List<Certification>>() {
                    @Override
                    public List<Certification> apply(final CertificationResponse certificationResponse) {
                        // A new list is built for each fetch and then stored. The fallback stream
                        // at the end holds the list stored when it was created, so it sees the last
                        // successful result.
                        final List<Certification> newList = new ArrayList<>();
                        for (int i = 0; i < certificationResponse.getCertificationslist().size(); i++) {
                            Certification certification = certificationResponse.getCertificationslist().get(i);
                            if (AUTHORIZED_IDS.contains(certification.id)) {
                                newList.add(certification);
                            }
                        }

                        // Sorts ascending by id, so entries with ids 7 then 2 come out as 2 then
                        // 7. Integer.compare avoids the overflow that subtracting the ids could
                        // cause.
                        Collections.sort(newList, new Comparator<Certification>() {
                            @Override
                            public int compare(final Certification certification, final Certification certification2) {
                                return Integer.compare(certification.getId(), certification2.getId());
                            }
                        });

                        // The user's summary is refreshed from the filtered list before that list
                        // is cached here.
                        userManager.getCurrentUser().getCertifLite().setCertifStatus(newList);
                        certificationList = newList;
                        return newList;
                    }
                })
                .toFlowable()
                .startWith(Flowable.just(certificationList)
                                .filter(new Predicate<List<Certification>>() {
                                    @Override
                                    public boolean test(final List<Certification> certificationList) {
                                        // Drops the in-memory list when it is empty, so on a first
                                        // call the subscriber sees only the remote result.
                                        return !ListUtils.isEmptyOrNull(certificationList);
                                    }
                                })
                );
    }

    /**
     * Maps every list that getCertifications emits, so it can emit twice: once for the in-memory
     * list and once after the fetch. It emits empty when the id is missing, which includes any id
     * outside AUTHORIZED_IDS.
     */
    public Flowable<Optional<Certification>> getCertification(final int id) {
        return this.getCertifications()
                .map(new Function<List<Certification>, Optional<Certification>>() {
                    @Override
                    public Optional<Certification> apply(final List<Certification> certificationList) {
                        for (Certification certification : certificationList) {
                            if (id == certification.id) {
                                return Optional.of(certification);
                            }
                        }

                        return Optional.empty();
                    }
                });
    }

    public Single<Certification> saveCertification(final Certification certification) {
        return apiService
                .putCertification(String.valueOf(certification.id), new CertifPost(certification))
                .doOnSuccess(new Consumer<Certification>() {
                    @Override
                    public void accept(final Certification userCertification) {
                        // Only the user's summary is updated here; certificationList changes only
                        // when getCertifications fetches again.
                        userManager.getCurrentUser().getCertifLite().serCertifStatus(userCertification);
                    }
                });
    }

    public Single<Certification> saveMobileCertification(final PhoneFormat phoneFormat, final String mobilePhone) {
        final String cleanePhoneNumber = phoneFormat.cleanNumber(mobilePhone);
        User currentUser = userManager.getCurrentUser();
        final Certification certification = new Certification(Certification.CERTIF_MOBILE_ID, Certification.STATUS_PENDING);

        // The raw input is compared with the stored number, while the cleaned form is what gets
        // stored. When they match, only the pending certification is sent.
        if (mobilePhone.equals(currentUser.getMobilePhone())) {
            return this.saveCertification(certification);
        } else {
            currentUser.setMobilePhone(cleanePhoneNumber);
            currentUser.mobilePhoneCountry = phoneFormat.getIsoCode();
            // flatMap chains the two calls: the certification is sent only after the user save
            // succeeds, and a failed save ends the Single with that error without sending it.
            return userManager.saveCurrentUser(currentUser, null, null).flatMap(new Function<User, Single<Certification>>() {
                @Override
                public Single<Certification> apply(User user) throws Exception {
                    return saveCertification(certification);
                }
            });
        }
    }
}
