package com.obletix.api.retrofit;

public interface Converter<I, O> {

    O convert(I data);

}
