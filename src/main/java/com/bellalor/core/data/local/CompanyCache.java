/*
 * Holds one process-wide, in-memory set of Company results with its paging state: a static
 * CompanyList carries the next page number, a has-more flag, a server total and the companies,
 * which callers grow page by page, prune by path and wipe with reset.
 */
package com.bellalor.core.data.local;

import androidx.collection.ArraySet;

import com.bellalor.core.data.remote.model.response.Company;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public class CompanyCache {
    /**
     * Shared static instance; every caller reads and mutates this same list, and nothing here
     * locks it.
     */
    public static CompanyList companyList = new CompanyList();

    public static class CompanyList {
        public int page = 1;
        public int count;
        public boolean hasMore = true;
        // the server's count of favourite companies, from the last page's meta
        public int totalCount;
        /**
         * ArraySet drops duplicates by Company's equals, so adding a page that is already loaded
         * again does not grow size().
         */
        public Set<Company> companies = new ArraySet<>();

        public void addCompanies(Collection<Company> newCompanies) {
            this.companies.addAll(newCompanies);
        }

        public void reset() {
            page = 1;
            count = 0;
            totalCount = 0;
            companies.clear();
            hasMore = true;
        }

        public void removeByPath(String companyPath) {
            for (Iterator<Company> iterator = companies.iterator(); iterator.hasNext(); ) {
                Company company = iterator.next();
                if (company.companyPath.equals(companyPath)) {
                    iterator.remove();
                    break;
                }
            }
        }

        public int size() {
            return companies.size();
        }

        public int getTotal() {
            return totalCount;
        }


        public Collection<Company> getCompanies() {
            return companies;
        }
    }
}
