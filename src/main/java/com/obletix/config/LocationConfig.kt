package com.obletix.config

interface LocationConfig
