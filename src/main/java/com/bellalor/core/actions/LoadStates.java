/*
 * Models a load as one of three enum constants that can carry a payload: LOADING never holds data,
 * LOADED holds any object, and ERROR holds a RequestRunner.ErrorResult. Enum constants are single
 * shared instances, so a payload set on one is visible to every user of that constant until the
 * next setData.
 */
package com.bellalor.core.actions;

import com.bellalor.core.data.remote.RequestRunner;

public class LoadStates {

    public enum LoadState {
        LOADING {
            @Override
            public Object getData() {
                return null;
            }

            @Override
            public void setData(Object data) {
            }
        },
        LOADED {
            // One field on the single LOADED instance, so each setData replaces whatever any
            // earlier caller stored.
            Object data;

            @Override
            public Object getData() {
                return data;
            }

            @Override
            public void setData(Object data) {
                this.data = data;
            }
        },
        ERROR {
            RequestRunner.ErrorResult error;

            @Override
            public void setData(Object error) {
                // The cast means only an ErrorResult or null may be passed. Any other type throws
                // ClassCastException.
                this.error = (RequestRunner.ErrorResult) error;
            }

            @Override
            public RequestRunner.ErrorResult getData() {
                return error;
            }
        };

        public abstract Object getData();

        public abstract void setData(Object data);
    }

}
