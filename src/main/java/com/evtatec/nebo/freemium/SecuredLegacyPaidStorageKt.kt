package com.evtatec.nebo.freemium
