package com.obletix.config

interface UriConfig
